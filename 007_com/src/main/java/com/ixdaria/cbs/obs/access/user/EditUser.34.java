package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.microsoft.MssqlConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.GWSSourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditUser
extends EditTabs<EditUser>
implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Shows the effective ShadowProtect settings of the bare-metal module as a single row. Nothing
	 * is added when no effective setting is found.
	 */
	private void listShadowProtect(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
		AbstractSettings tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getShadowProtectSettingsList(),
																		  isUserGroup,
																		  new String[]{IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
		// Returns without adding rows when no effective setting exists or it is of another type.
		// The same rule holds for every list method below.
		if (!(tmp instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings))
		{
			return;
		}
		
		Policy policy = PolicyUtil.getPolicy((IKey) tmp);
		String policyName = getPolicyName(policy);
		String userGroup = getUserGroupName(groupList, policy);
		com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings) tmp;
		
		// An algorithm value of 0 means the image is not encrypted, so the algorithm is only shown
		// when it is non-zero.
		boolean isEncrypt = 0 != settings.getEncryptionAlgorithm();
		String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.ShadowProtect");
		String value = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.Path") + "=" + settings.getInstallLocation() + ", " +
					   WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile") + "=" + getValue(isEncrypt, request);
		if (isEncrypt)
		{
			value += ", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm") + "=" + getDisplayEncryptionAlgorithm(settings.getEncryptionAlgorithm(), request);
		}
		addRow(category, value, userGroup, policyName, listTableRowList);
		bean.addRows(listTableRowList);
	}

	/**
	 * Adds one row per module that has its own effective Windows user authentication settings.
	 * Modules without one are skipped and do not stop the loop.
	 */
	private void listWinUserAuth(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}

		for (IConstant$Module module: IConstant$Module.values())
		{
			// ALL is skipped, so rows are only produced for individual modules.
			if (module == IConstant$Module.ALL)
			{
				continue;
			}
			
			ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
			AbstractSettings tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getWinUserAuthSettingsList(),
																			  isUserGroup,
																			  new String[]{module.getName()});
			if (!(tmp instanceof WinUserAuthSettings))
			{
				continue;
			}
			
			Policy policy = PolicyUtil.getPolicy((IKey) tmp);
			String policyName = getPolicyName(policy);
			String userGroup = getUserGroupName(groupList, policy);
			WinUserAuthSettings settings = (WinUserAuthSettings) tmp;

			String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.WinUserAuth");
			String value = getModuleName(module, request) + ", " +
						   WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.winUserAuth.Domain") + "=" + settings.getDomain() + ", " +
						   WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + "=" + settings.getUsername();
			addRow(category, value, userGroup, policyName, listTableRowList);
			// Rows are added per module inside the loop, so each module's row is added as soon as
			// it is found.
			bean.addRows(listTableRowList);
		}
	}

	/**
	 * The call order fixes the row order: shortcuts, then filter, then advanced source.
	 */
	private void listSource(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		// no source shortcut in user group level
		if (!isUserGroup)
		{
			listSourceShortcut(aDefault, isUserGroup, groupList, request, bean);
		}
		
		listSourceFilter(aDefault, isUserGroup, groupList, request, bean);
		
		listSourceAdv(aDefault, isUserGroup, groupList, request, bean);
	}

	/**
	 * Runs three independent lookups in a fixed order: File, then Office 365, then GWS. Each one
	 * found adds at most one row, and a missing one adds nothing without stopping the others.
	 */
	private void listSourceShortcut(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
		
		// File
		AbstractSettings tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getSourceShortcutSettingsList(),
																		  isUserGroup,
																		  new String[]{IConstant$Module.FILE.getName()});
		// A result of another settings type, or none at all, skips only the File row.
		if (tmp instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings)
		{
			Policy policy = PolicyUtil.getPolicy((IKey) tmp);
			String policyName = getPolicyName(policy);
			String userGroup = getUserGroupName(groupList, policy);
			com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings) tmp;
			
			String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.values.source.Shortcut") + " > " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File");
			String value =
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop")                  + "=" + getValue(settings.isWindowsDesktop(), request) + ", " +
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments")              + "=" + getValue(settings.isWindowsMyDocuments(), request) + ", " +
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites")               + "=" + getValue(settings.isWindowsFavourites(), request) + ", " +
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook")                  + "=" + getValue(settings.isWindowsOutlook(), request) + ", " +
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress")           + "=" + getValue(settings.isWindowsOutlookExpress(), request) + ", " +
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winMail")                     + "=" + getValue(settings.isWindowsMail(), request) + ", " +
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail");
			value += "=" + getValue(settings.isWindowsLiveMail(), request);
			addRow(category, value, userGroup, policyName, listTableRowList);
			
			bean.addRows(listTableRowList);
		}

		//office 365
		listTableRowList.clear();
		tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getSourceShortcutSettingsList(),
																		  isUserGroup,
																		  new String[]{IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName()});
		if (tmp instanceof Office365SourceShortcutSettings)
		{
			Policy policy = PolicyUtil.getPolicy((IKey) tmp);
			String policyName = getPolicyName(policy);
			String userGroup = getUserGroupName(groupList, policy);
			Office365SourceShortcutSettings settings = (Office365SourceShortcutSettings) tmp;

			String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.values.source.Shortcut") + " > " + WebResources.getRequestMessage(request, "GLOBAL.Software.Office365Mail");
			Locale locale = WebResources.getRequestLocale(request);
			String value =
				ObxMessages.messageBundle.getMessage("OUTLOOK", locale)                  				+ "=" + getValue(settings.isOutlook(), request) + ", " +
				ObxMessages.messageBundle.getMessage("OUTLOOK_ARCHIVE", locale)              			+ "=" + getValue(settings.isOutlookArchive(), request) + ", " +
				ObxMessages.messageBundle.getMessage("ONEDRIVE", locale)               					+ "=" + getValue(settings.isOneDrive(), request) + ", " +
				ObxMessages.messageBundle.getMessage("PERSONAL_SITE", locale)			+ "=" + getValue(settings.isPersonalSite(), request) + ", " +
				ObxMessages.messageBundle.getMessage("MS365_TEAMS_CHAT", locale)      					+ "=" + getValue(settings.isTeamsChat(), request) + ", " +
				ObxMessages.messageBundle.getMessage("MS365_GROUP_MAIL", locale)      					+ "=" + getValue(settings.isGroupMail(), request) + ", " +
				ObxMessages.messageBundle.getMessage("MS365_GROUP_SITE", locale)      					+ "=" + getValue(settings.isGroupSite(), request) + ", " +
				ObxMessages.messageBundle.getMessage("MS365_TEAMS_CHANNEL", locale)      				+ "=" + getValue(settings.isTeamsChannel(), request) + ", " +
				ObxMessages.messageBundle.getMessage("PUBLIC_FOLDERS", locale)							+ "=" + getValue(settings.isPublicFolders(), request) + ", " +
				ObxMessages.messageBundle.getMessage("SITE_COLLECTIONS", locale)						+ "=" + getValue(settings.isSiteCollections(), request);
			addRow(category, value, userGroup, policyName, listTableRowList);
			bean.addRows(listTableRowList);
		}

		//GWS
		listTableRowList.clear();
		tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getSourceShortcutSettingsList(),
				isUserGroup,
				new String[]{IConstant$Module.GOOGLE_WORKSPACE.getName()});
		if (tmp instanceof GWSSourceShortcutSettings)
		{
			Policy policy = PolicyUtil.getPolicy((IKey) tmp);
			String policyName = getPolicyName(policy);
			String userGroup = getUserGroupName(groupList, policy);
			GWSSourceShortcutSettings settings = (GWSSourceShortcutSettings) tmp;
			Locale locale = WebResources.getRequestLocale(request);

			String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.values.source.Shortcut") + " > " + ObxMessages.messageBundle.getMessage("GWS", locale);
			// Shared drives comes from the outer settings, but chat comes from the nested GWS
			// shortcut settings, looked up by shortcut type.
			BackupSet$GwsShortcutSettings settings2 = settings.getShortcutSettings();

			String value =
				ObxMessages.messageBundle.getMessage("GWS_SHORTCUT_SHARED_DRIVES", locale)                  				+ "=" + getValue(settings.isSharedDrives(), request) + ", " +
				ObxMessages.messageBundle.getMessage("GWS_DATA_TYPE_CHAT", locale)                  				+ "=" + getValue(settings2.isEnabled(BackupSet$GwsShortcutSettings$ShortcutType.CHAT), request);

			addRow(category, value, userGroup, policyName, listTableRowList);
			bean.addRows(listTableRowList);
		}
	}
	
	/**
	 * Filters are looked up only under the File module. When the filter is disabled, the value is
	 * just the enabled flag text.
	 */
	private void listSourceFilter(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
		AbstractSettings tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getFilterSettingsList(),
																		  isUserGroup,
																		  new String[]{IConstant$Module.FILE.getName()});
		if (!(tmp instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings))
		{
			return;
		}
		
		Policy policy = PolicyUtil.getPolicy((IKey) tmp);
		String policyName = getPolicyName(policy);
		String userGroup = getUserGroupName(groupList, policy);
		com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings) tmp;

		String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.values.source.Filter") + " > " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable");
		String value =
			getValue(settings.isEnabled(), request);
		// Filter names are only added when the filter is enabled.
		if (settings.isEnabled())
		{
			String filterNames = "";
			for (AbstractFilter filter: settings.getFilterList())
			{
				// The first name gets no leading separator, so names A and B give "A, B". An empty
				// filter list appends nothing.
				filterNames += ("".equals(filterNames)?"":", ") + filter.getName();
			}
			
			value += filterNames;
		}
		addRow(category, value, userGroup, policyName, listTableRowList);
		
		bean.addRows(listTableRowList);
	}
	
	/**
	 * Walks every OS and each module in its module list, so a module listed under several OS
	 * values is looked up once per OS. Modules without versions are looked up with a null version;
	 * versioned modules are looked up once per version.
	 */
	private void listSourceAdv(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		for (IConstant$OS os: IConstant$OS.values())
		{
			ArrayList<IConstant$Module> moduleList = os.getModuleList();
			if (moduleList == null || moduleList.isEmpty())
			{
				continue;
			}
			
			for (IConstant$Module module: moduleList)
			{
				if (module == IConstant$Module.ALL)
				{
					continue;
				}
				
				// A module with a null or empty version list counts as a single module and is
				// looked up once.
				LocationOption[] versionList = module.getVersionList();
				// no version, which is a single module
				if (versionList == null || versionList.length == 0)
				{
					listSourceAdv(aDefault, module, isUserGroup, null, null, os, groupList, request, bean);
				}
				else
				{
					for (LocationOption version: versionList)
					{
						listSourceAdv(aDefault, module, isUserGroup, version.getValue(), version.getDisplay(), os, groupList, request, bean);
					}
				}
			}
		}
	}
	
	/**
	 * Adds one row per selected path, then one per deselected path, both under the same policy. If
	 * both lists are empty, addRows gets an empty list.
	 */
	private void listSourceAdv(DefaultValues aDefault, IConstant$Module module, boolean isUserGroup, String version, String versionDisplay, IConstant$OS os, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || module == null || request == null || bean == null)
		{
			return;
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
		AbstractSettings tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getAdvancedSettingsList(),
																		  isUserGroup,
																		  module.getName(),
																		  version,
																		  os.getName());
		// Nothing is listed for this module, version and OS when no advanced settings apply.
		if (!(tmp instanceof AdvancedSettings))
		{
			return;
		}
		
		Policy policy = PolicyUtil.getPolicy((IKey) tmp);
		String policyName = getPolicyName(policy);
		String userGroup = getUserGroupName(groupList, policy);
		AdvancedSettings settings = (AdvancedSettings) tmp;
		
		String category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.values.source.Advanced") + " > " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.SelectedSource");
		
		List<String> selectList = settings.getSelectedSourceList();
		for (String path: selectList)
		{
			// The version part appears only when a version was given, e.g. platform, module,
			// "Version=" + versionDisplay, then "Path=" + path.
			String value = getPlatform(request, os) + ", " +
						   getModuleName(module, request) + (version==null?"":", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionDisplay) + ", " +
						   WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.Path") + "=" + path;
			addRow(category, value, userGroup, policyName, listTableRowList);
		}
		
		category = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.values.source.Advanced") + " > " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.DeselectedSource");
		List<String> deselectList = settings.getDeselectedSourceList();
		for (String path: deselectList)
		{
			String value = getPlatform(request, os) + ", " +
						   getModuleName(module, request) + (version==null?"":", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionDisplay) + ", " +
						   WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.Path") + "=" + path;
			addRow(category, value, userGroup, policyName, listTableRowList);
		}
		
		bean.addRows(listTableRowList);
	}
	
	/**
	 * Adds schedule rows per module, by version or, for MSSQL, by backup mode. ALL is skipped.
	 */
	private void listSchedule(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		for (IConstant$Module module: IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
			{
				continue;
			}
			
			LocationOption[] versionList = module.getVersionList();
			// no version, which is a single module
			if (versionList == null || versionList.length == 0)
			{
				// MSSQL is expanded by backup mode even when it has no versions, so each mode in
				// MssqlConstants.backupTypes gets its own lookup, always with a null version.
				if (IConstant$Module.MSSQL.equals(module))
				{
					for (LocationOption mode: MssqlConstants.backupTypes)
					{
						listSchedule(aDefault, module, isUserGroup, null, null, groupList, request, bean, mode.getValue(), mode.getDisplay());
					}
				}
				else
				{
					listSchedule(aDefault, module, isUserGroup, null, null, groupList, request, bean, null, null);
				}
			}
			else
			{
				// MSSQL is listed by backup mode only, without version
				if (IConstant$Module.MSSQL.equals(module))
				{
					for (LocationOption mode: MssqlConstants.backupTypes)
					{
						listSchedule(aDefault, module, isUserGroup, null, null, groupList, request, bean, mode.getValue(), mode.getDisplay());
					}
				}
				else
				{
					for (LocationOption version: versionList)
					{
						listSchedule(aDefault, module, isUserGroup, version.getValue(), version.getDisplay(), groupList, request, bean, null, null);
					}
				}
			}
		}
	}

	/**
	 * The OS is always ALL here, so the schedule is looked up by module, version and mode only. A
	 * row is added only when the schedule is enabled; otherwise addRows gets an empty list.
	 */
	private void listSchedule(DefaultValues aDefault, IConstant$Module module, boolean isUserGroup, String version, String versionDisplay, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean, String mode, String modeDisplay)
	{
		if (aDefault == null || module == null || request == null || bean == null)
		{
			return;
		}
		
		ArrayList<ListTableRow> listTableRowList = new ArrayList<ListTableRow>();
		AbstractSettings tmp = PolicySettingsLoader.findEffectiveSettings(aDefault.getScheduleSettingsList(),
																		  isUserGroup,
																		  module.getName(),
																		  version,
																	      IConstant$OS.ALL.getName(),
																		  mode);
		// No row is added when no schedule settings apply to this combination.
		if (!(tmp instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings))
		{
			return;
		}
		
		Policy policy = PolicyUtil.getPolicy((IKey) tmp);
		String policyName = getPolicyName(policy);
		String userGroup = getUserGroupName(groupList, policy);
		com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) tmp;
		
		String category = WebResources.getRequestMessage(request, "jsp.obs.policy.values.BackupSchedule");
		String value = getModuleName(module, request) +
					   (version==null?"":", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionDisplay) +
					   (mode==null?"":", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Mode") + "=" + modeDisplay) +
					   ", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(settings.isEnable(), request);
		if (settings.isEnable())
		{
			value += ", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Name") + "=";
			String scheduleNames = "";
			List<AbstractSchedule> scheduleList = settings.getScheduleList();
			for (AbstractSchedule schedule: scheduleList)
			{
				// The same joining as for filters: schedules S1 and S2 give "S1, S2", and no
				// schedules leave the name empty.
				scheduleNames += ("".equals(scheduleNames)?"":", ") + schedule.getName();
			}
			value += scheduleNames;
			value += ", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ComputerName") + "=" + settings.getComputerName();
			addRow(category, value, userGroup, policyName, listTableRowList);
		}
		bean.addRows(listTableRowList);
	}

	/**
	 * Returns the key of the first option whose value equals the given value. Returns an empty
	 * string when the list or value is null or nothing matches.
	 */
	private String getDisplayValue(ArrayList<SelectOption> optionList, String value)
	{
		if (optionList != null && value != null)
		{
			for (SelectOption option: optionList)
			{
				if (value.equals(option.getValue()))
				{
					return option.getKey();
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Expands modules the same way as listSchedule: MSSQL by backup mode with no version, other
	 * versioned modules once per version, and the rest once with no version.
	 */
	private void listCDP(DefaultValues aDefault, boolean isUserGroup, List<String> groupList, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (aDefault == null || request == null || bean == null)
		{
			return;
		}
		
		for (IConstant$Module module: IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
			{
				continue;
			}
			
			LocationOption[] versionList = module.getVersionList();
			// no version, which is a single module
			if (versionList == null || versionList.length == 0)
			{
				if (IConstant$Module.MSSQL.equals(module))
				{
					for (LocationOption mode: MssqlConstants.backupTypes)
					{
						listCDP(aDefault, module, isUserGroup, null, null, groupList, request, bean, mode.getValue(), mode.getDisplay());
					}
				}
				else
				{
					listCDP(aDefault, module, isUserGroup, null, null, groupList, request, bean, null, null);
				}
			}
			else
			{
				// MSSQL is listed by backup mode only, without version
				if (IConstant$Module.MSSQL.equals(module))
				{
					for (LocationOption mode: MssqlConstants.backupTypes)
					{
						listCDP(aDefault, module, isUserGroup, null, null, groupList, request, bean, mode.getValue(), mode.getDisplay());
					}
				}
				else
				{
					for (LocationOption version: versionList)
					{
						listCDP(aDefault, module, isUserGroup, version.getValue(), version.getDisplay(), groupList, request, bean, null, null);
					}
				}
			}
		}
	}

}
