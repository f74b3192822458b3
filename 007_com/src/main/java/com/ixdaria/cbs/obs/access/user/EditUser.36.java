package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * UI to edit user.
 *
 */
@SuppressWarnings("serial")
public class EditUser extends EditTabs<EditUser>
	implements IConstant, com.ixdaria.cbs.IConstant {

	/**
	 * Lists the allowed IP settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listAllowedIP(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		// Rows are collected locally and handed to the bean in one call, so this section's rows
		// stay together. addRows is still called when no module matched and the list is empty.
		ArrayList<ListTableRow> rows = new ArrayList();
		// Each module except ALL is looked up separately. A module gets rows only if the effective
		// settings hold allowed-IP entries for it.
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL)
				continue;

			AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getAllowedIPSettingsList(), inherit, module.getName());
			if (settings instanceof AllowedIPSettings) {
				// The settings are cast to IKey to find the policy they came from. The policy name
				// and user group name fill the last two columns of every row built from them.
				Policy policy = PolicyUtil.getPolicy((IKey) settings);
				String policyName = getPolicyName(policy);
				String userGroupName = getUserGroupName(groups, policy);

				String title = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.AllowedIP");
				for (AllowedIP ip : ((AllowedIPSettings)settings).getAllowedIPList()) {
					String value = getModuleName(module, request) +
						", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.allowedIP.From") + "=" + ip.getStartIP() +
						", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.allowedIP.To") + "=" + ip.getEndIP();
					addRow(title, value, userGroupName, policyName, rows);
				}
			}
		}
		bean.addRows(rows);
	}

	/**
	 * Lists the other settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listOthers(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		// Each section below appends its own rows to the bean, so the order of these calls is the
		// order of the sections in the list. Returns without adding anything when values, request
		// or bean is null. Each callee repeats the check, so any of them can also be called on its
		// own.
		if (values == null || request == null || bean == null)
			return;

		// temporary directory
		if (!inherit) {
			// Temporary directory rows are listed only when the backup set does not inherit policy
			// group settings. With inherit set to true, this section adds no rows at all.
			listTempDir(values, inherit, groups, request, bean);
		}

		// follow file/directory link
		listFollowLink(values, inherit, groups, request, bean);

		// volume shadow copy
		listVolumeShadowCopy(values, inherit, groups, request, bean);

		// ntfs for virtual machine backup
		listNTFSVMOptions(values, inherit, groups, request, bean);

		// file permissions
		listFilePermissions(values, inherit, groups, request, bean);

		// archived log deletion
		listArchivedLogDeletion(values, inherit, groups, request, bean);

		// open direct
		listOpenDirect(values, inherit, groups, request, bean);

		// granular restore
		listGranularRestore(values, inherit, groups, request, bean);

		// compressions
		listCompressions(values, inherit, groups, request, bean);

		// recycle bin
		listRecycleBin(values, inherit, groups, request, bean);

		// encryption
		if (!inherit) {
			// Encryption follows the same rule as the temporary directory: its rows appear only
			// when inherit is false.
			listEncryption(values, inherit, groups, request, bean);
		}

		// restore drill
		listRestoreDrill(values, inherit, groups, request, bean);

		// file viewer
		listFileViewer(values, inherit, groups, request, bean);
	}

	/**
	 * Lists the temporary directory settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listTempDir(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		for (IConstant$OS os : IConstant$OS.values()) {
			ArrayList<IConstant$Module> moduleList = os.getModuleList();
			if (moduleList == null || moduleList.isEmpty())
				continue;

			for (IConstant$Module module : moduleList) {
				if (module == IConstant$Module.ALL)
					continue;

				// Version and its display value are passed as null, so no row produced here has a
				// version segment. Each OS gets one lookup per module in its own module list. An
				// OS whose list is null or empty adds nothing.
				listTempDir(values, module, inherit, null, null, os, groups, request, bean);
			}
		}
	}

	/**
	 * Lists the temporary directory settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param module
	 *            the module for getting the effective settings
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param version
	 *            the application version
	 * @param versionValue
	 *            the display value of the application version
	 * @param os
	 *            the module OS used for getting the effective settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listTempDir(DefaultValues values, IConstant$Module module, boolean inherit, String version, String versionValue, IConstant$OS os, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// Unlike the other sections, which match on module name only, this lookup matches on
		// module, version and OS name. A module that appears under several OS values can therefore
		// give one row per OS.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getTemporaryDirectorySettingsList(), inherit, module.getName(), version, os.getName());
		// A null result also fails the instanceof test, so a missing setting adds no row, and
		// addRows is not reached either.
		if (!(settings instanceof TemporaryDirectorySettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.TempDir");
		// Builds one line of the form "<platform>, <module>, <temp dir label>=<path>, <remove
		// label>=<flag>". When a version is given, ", <version label>=<versionValue>" goes after
		// the module name.
		String value = getPlatform(request, os) +
			", " + getModuleName(module, request) +
			(version == null ? "" : ", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionValue) +
			", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.TempDir") + "=" + ((TemporaryDirectorySettings)settings).getPath() +
			", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.tempDir.Remove") + "=" + getValue(((TemporaryDirectorySettings)settings).isRemoveFiles(), request);

		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the follow link settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listFollowLink(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// Follow link is looked up for the FILE module only, so this section adds at most one row.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getFollowLinkSettingsList(), inherit, IConstant$Module.FILE.getName());
		if (!(settings instanceof FollowLinkSettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.FollowLink");
		// The value holds only the enable flag, with no module name, because this section covers a
		// single module.
		String value = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((FollowLinkSettings)settings).isEnable(), request);

		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the volume shadow copy settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listVolumeShadowCopy(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// Volume shadow copy is looked up for the FILE module only.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getVolumeShadowCopySettingsList(), inherit, IConstant$Module.FILE.getName());
		if (!(settings instanceof VolumeShadowCopySettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.VolumeShadowCopy");
		// The value holds only the enable flag, with no module name, because this section covers a
		// single module.
		String value = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((VolumeShadowCopySettings)settings).isEnable(), request);

		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the NTFS for virtual machine backup settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listNTFSVMOptions(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// NTFS options are looked up for the PROXMOX_VE module only. One settings object gives two
		// rows: excluding deleted files and excluding swap files.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getNtfsVMSettingsList(), inherit, IConstant$Module.PROXMOX_VE.getName());
		if (!(settings instanceof NtfsVMSettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		Locale locale = WebResources.getRequestLocale(request);

		String title = ObxMessages.messageBundle.getMessage("EXCLUDE_DELETED_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP", locale);
		String value = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((NtfsVMSettings)settings).isExcludeDeletedFiles(), request);

		addRow(title, value, userGroupName, policyName, rows);

		// The message argument supplies the swap file names that appear in this title.
		title = ObxMessages.messageBundle.getMessage("EXCLUDE_SWAP_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP", locale, new Object[]{"pagefile.sys, hiberfil.sys"});
		value = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((NtfsVMSettings)settings).isExcludeSwapFiles(), request);

		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the file permissions settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listFilePermissions(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// File permissions are looked up for the FILE module only.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getFilePermissionsSettingsList(), inherit, IConstant$Module.FILE.getName());
		if (!(settings instanceof FilePermissionsSettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.FilePermissions");
		// The value holds only the enable flag, with no module name, because this section covers a
		// single module.
		String value = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((FilePermissionsSettings)settings).isEnable(), request);

		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the archived log deletion settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listArchivedLogDeletion(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// Archived log deletion is looked up for the ORACLE_DB module only, so this section adds
		// at most one row.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getArchivedLogDeletionSettingsList(), inherit, IConstant$Module.ORACLE_DB.getName());
		if (!(settings instanceof ArchivedLogDeletionSettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.ArchivedLogDeletion");
		String value = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((ArchivedLogDeletionSettings)settings).isEnable(), request);
		// The day count is appended only when deletion is enabled. A disabled row shows only the
		// enable flag.
		if (((ArchivedLogDeletionSettings)settings).isEnable()) {
			value += ", "
				+ WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays")
				+ "=" + ((ArchivedLogDeletionSettings)settings).getDays();
		}
		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the open direct settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listOpenDirect(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// Open direct is looked up for the FILE module only. The module name is still put in front
		// of the value, matching the per-module sections.
		AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getOpenDirectSettingsList(), inherit, IConstant$Module.FILE.getName());
		if (!(settings instanceof OpenDirectSettings))
			return;

		Policy policy = PolicyUtil.getPolicy((IKey) settings);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(groups, policy);

		String title = WebResources.getRequestMessage(request, "GLOBAL.Software.OpenDirect");
		String value = getModuleName(IConstant$Module.FILE, request) +
			", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((OpenDirectSettings)settings).isEnable(), request);

		addRow(title, value, userGroupName, policyName, rows);
		bean.addRows(rows);
	}

	/**
	 * Lists the granular restore settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listGranularRestore(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		// Every module is visited, but only MSVM and VMWARE reach the lookup, so this section adds
		// at most two rows.
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL)
				continue;

			// granular restore is listed for the MSVM and VMware modules only
			if (module == IConstant$Module.MSVM || module == IConstant$Module.VMWARE) {
				AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getGranularRestoreSettingsList(), inherit, module.getName());
				if (settings instanceof GranularRestoreSettings) {
					Policy policy = PolicyUtil.getPolicy((IKey) settings);
					String policyName = getPolicyName(policy);
					String userGroupName = getUserGroupName(groups, policy);

					String title = WebResources.getRequestMessage(request, "GLOBAL.Software.GranularRestore");
					String value = getModuleName(module, request) +
						", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((GranularRestoreSettings)settings).isEnable(), request);

					addRow(title, value, userGroupName, policyName, rows);
				}
			}
		}

		bean.addRows(rows);
	}

	/**
	 * Lists the compressions settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listCompressions(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL)
				continue;

			AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getCompressionsSettingsList(), inherit, module.getName());
			if (settings instanceof CompressionsSettings) {
				Policy policy = PolicyUtil.getPolicy((IKey) settings);
				String policyName = getPolicyName(policy);
				String userGroupName = getUserGroupName(groups, policy);

				String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.Compressions");
				// The stored compression type is shown through its display label from
				// getCompressionTypeList rather than as the raw value.
				String value = getModuleName(module, request) +
					", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.compressions.Type") + "=" + getDisplayValue(getCompressionTypeList(request), ((CompressionsSettings)settings).getType());

				addRow(title, value, userGroupName, policyName, rows);
			}
		}
		bean.addRows(rows);
	}

	/**
	 * Lists the recycle bin settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listRecycleBin(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL)
				continue;

			// Recycle bin is looked up per module, so each module with its own effective setting
			// adds one row.
			AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getRecycleBinSettingsList(), inherit, module.getName());
			if (settings instanceof RecycleBinSettings) {
				Policy policy = PolicyUtil.getPolicy((IKey) settings);
				String policyName = getPolicyName(policy);
				String userGroupName = getUserGroupName(groups, policy);

				Locale locale = WebResources.getRequestLocale(request);

				String title = ObxMessages.messageBundle.getMessage("RECYCLE_BIN", locale);
				// The retention period is a count of days, shown before the day label, followed by
				// the enable flag.
				String value = getModuleName(module, request) +
					", " + ObxMessages.messageBundle.getMessage("RECYCLE_BIN_KEEP_DELETED_FILES_DESCRIPTION", locale) + "=" + ((RecycleBinSettings)settings).getRetentionPeriod() + ObxMessages.messageBundle.getMessage("DAY_S", locale) +
					", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(((RecycleBinSettings)settings).isEnabled(), request);

				addRow(title, value, userGroupName, policyName, rows);
			}
		}
		bean.addRows(rows);
	}

	/**
	 * Lists the restore drill settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listRestoreDrill(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (values == null || request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL) {
				continue;
			}

			// Restore drill is looked up per module, so each module with its own effective setting
			// adds one row.
			AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getRestoreDrillSettingsList(), inherit, module.getName());
			if (settings instanceof RestoreDrillSettings) {
				Policy policy = PolicyUtil.getPolicy((IKey) settings);
				String policyName = getPolicyName(policy);
				String userGroupName = getUserGroupName(groups, policy);

				Locale locale = WebResources.getRequestLocale(request);

				String title = ObxMessages.messageBundle.getMessage("RESTORE_DRILL", locale);
				// The restore interval is a count of months, shown with a space before the month
				// label, followed by the enable flag.
				String value = getModuleName(module, request)
					+ ", " + ObxMessages.messageBundle.getMessage("RESTORE_DRILL_INTERVAL_DESCRIPTION", locale)
					+ "=" + ((RestoreDrillSettings)settings).getRestoreInterval() + " "
					+ ObxMessages.messageBundle.getMessage("RESTORE_DRILL_MONTHS", locale)
					+ ", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable")
					+ "=" + getValue(((RestoreDrillSettings)settings).isEnable(), request);

				addRow(title, value, userGroupName, policyName, rows);
			}
		}
		bean.addRows(rows);
	}

	/**
	 * Lists the file viewer settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listFileViewer(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean)
	{
		if (values == null || request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL) {
				continue;
			}

			// The file viewer is looked up per module, so each module with its own effective
			// setting adds one row.
			AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getFileViewerSettingsList(), inherit, module.getName());
			if (settings instanceof FileViewerSettings) {
				Policy policy = PolicyUtil.getPolicy((IKey) settings);
				String policyName = getPolicyName(policy);
				String userGroupName = getUserGroupName(groups, policy);

				Locale locale = WebResources.getRequestLocale(request);

				String title = ObxMessages.messageBundle.getMessage("FILE_VIEWER_ON_BACKUP_SERVER", locale);
				String value = getModuleName(module, request)
					+ ", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable")
					+ "=" + getValue(((FileViewerSettings)settings).isEnable(), request);

				addRow(title, value, userGroupName, policyName, rows);
			}
		}
		bean.addRows(rows);
	}

	/**
	 * Lists the encryption settings of the effective policy of a backup set.
	 *
	 * @param values
	 *            the default values recorded in the effective policy
	 * @param inherit
	 *            {@code true} if inherit policy group settings
	 * @param groups
	 *            the user groups associated with the backup set
	 * @param request
	 *            the HTTP servlet request
	 * @param bean
	 *            the effective policy bean
	 */
	private void listEncryption(DefaultValues values, boolean inherit, List<String> groups, HttpServletRequest request, ListPoliciesBean bean) {
		if (values == null || request == null || bean == null)
			return;

		ArrayList<ListTableRow> rows = new ArrayList();
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL)
				continue;

			// Encryption is looked up per module, so modules can show different effective
			// encryption rows.
			AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(values.getEncryptionSettingsList(), inherit, module.getName());
			if (settings instanceof EncryptionSettings) {
				Policy policy = PolicyUtil.getPolicy((IKey) settings);
				String policyName = getPolicyName(policy);
				String userGroupName = getUserGroupName(groups, policy);

				String title = WebResources.getRequestMessage(request, "jsp.obs.policy.values.others.Encryption");
				// Encryption counts as enabled only when neither the mode nor the algorithm equals
				// the empty string. If either one is empty, the row shows the enable flag as off
				// and leaves out the type, algorithm, method and key length.
				boolean enabled = !"".equals(((EncryptionSettings)settings).getMode()) && !"".equals((((EncryptionSettings)settings).getAlgorithm()));
				String value = getModuleName(module, request) +
					", " + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(enabled, request);
				// The detail fields are appended only for enabled encryption. A disabled row
				// carries just the module name and the enable flag.
				if (enabled) {
					value +=
							", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EncryptionType") + "=" + getDisplayValue(getEncryptionTypeList(request), ((EncryptionSettings)settings).getType()) +
							", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.Algorithm") + "=" + getDisplayValue(getEncryptionAlgorithmList(request), ((EncryptionSettings)settings).getAlgorithm()) +
							", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.Method") + "=" + ((EncryptionSettings)settings).getMode() +
							", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.KeyLength") + "=" + getDisplayKeyLength(((EncryptionSettings)settings).getKeyLength(), request);
				}

				addRow(title, value, userGroupName, policyName, rows);
			}
		}
		bean.addRows(rows);
	}

	/**
	 * Maps a key length in bits to its localized label. Only 128, 256 and 512 are recognised. Any
	 * other value, including 0, gives an empty string, so the row ends with the key length label,
	 * an equals sign and nothing after it.
	 */
	private String getDisplayKeyLength(int keyLength, HttpServletRequest request) {
		if (128 == keyLength) {
			return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
		}
		else if (256 == keyLength) {
			return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
		}
		else if (512 == keyLength) {
			return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.512");
		}

		return "";
	}
}
