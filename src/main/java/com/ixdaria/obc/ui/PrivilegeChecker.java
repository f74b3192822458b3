package com.ixdaria.obc.ui;

import java.awt.Component;

/**
 * Applies the privileges of the user's policy to the backup set and settings panels. A
 * privilege is named by its id; whether it is shown and whether it may be changed comes from the
 * policy loaded into {@link DialogUtil}. A panel that is shown but may not be changed is shown
 * read-only.
 */
public final class PrivilegeChecker
{
	private PrivilegeChecker()
	{
	}

	/** Whether the help pages may be opened; set from the policy. */
	public static volatile boolean helpAllowed = true;
	public static volatile boolean allowed = true;

	public static boolean hasPrivilege(String id)
	{
		return DialogUtil.isVisible(id);
	}

	public static boolean isAllowed(String id)
	{
		return DialogUtil.isVisible(id);
	}

	public static boolean isEditable(String id)
	{
		return DialogUtil.isEditable(id);
	}

	public static boolean isPrivilegeEnabled(String id)
	{
		return DialogUtil.isEditable(id);
	}

	public static boolean isModifiable(String id)
	{
		return DialogUtil.isEditable(id);
	}

	public static boolean isReadOnly(String id)
	{
		return !DialogUtil.isEditable(id);
	}

	/** Shown but read-only. */
	public static boolean isPartiallyRestricted(String id)
	{
		return DialogUtil.getAccess(id) == DialogUtil.READ_ONLY;
	}

	/**
	 * Whether a setting the policy may preset is shown as set: a preset Boolean gives its
	 * value, no preset (null) shows the default.
	 */
	public static boolean isDefaultDisplay(Object presetValue)
	{
		return presetValue instanceof Boolean ? ((Boolean) presetValue).booleanValue() : true;
	}

	// ---- applying to panels -------------------------------------------------------------------

	/** Show, hide or lock a panel as the privilege says; returns whether it may be changed. */
	public static boolean applyPrivilege(Component panel, String id)
	{
		return DialogUtil.applyAccess(panel, id);
	}

	/** As {@link #applyPrivilege(Component, String)}, for the panel of a backup set. */
	public static boolean applyPrivilege(Component panel, String id, Object backupSet)
	{
		return DialogUtil.applyAccess(panel, id);
	}

	public static boolean applyPrivilege(Component panel, String id, Object backupSet, Object settings)
	{
		return DialogUtil.applyAccess(panel, id);
	}

	public static void applyPrivilege(Component panel, boolean visible, boolean editable)
	{
		applyAccess(panel, visible, editable);
	}

	/** Show or hide a panel, and lock all it holds when it may not be changed. */
	public static void applyAccess(Component panel, boolean visible, boolean editable)
	{
		if (panel == null)
		{
			return;
		}
		panel.setVisible(visible);
		if (visible)
		{
			DialogUtil.setComponentsEnabled(panel, editable);
		}
	}

	/** Lock (or unlock) all a panel holds. */
	public static void setRestricted(Component panel, boolean restricted)
	{
		DialogUtil.setComponentsEnabled(panel, !restricted);
	}

	/**
	 * A read-only panel is locked; a partly restricted one keeps what it holds as it is.
	 */
	public static void applyRestriction(Component panel, boolean readOnly, boolean partiallyRestricted)
	{
		if (readOnly && !partiallyRestricted)
		{
			DialogUtil.setComponentsEnabled(panel, false);
		}
	}

	/**
	 * Make a part read-only (or not); with recursive, all it holds too.
	 */
	public static void setReadOnly(Component panel, boolean readOnly, boolean recursive)
	{
		if (panel == null)
		{
			return;
		}
		if (recursive)
		{
			DialogUtil.setEditable(panel, !readOnly);
		}
		else
		{
			panel.setEnabled(!readOnly);
		}
	}

	// ---- backup sets ---------------------------------------------------------------------------

	/**
	 * Whether a backup set's settings are locked: the set is read-only (as the policy or the
	 * server marks it, BackupSet.isReadOnly). The backup set panels then keep their lists and
	 * fields unchangeable.
	 */
	public static boolean isReadOnly(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		return backupSet != null && backupSet.isReadOnly();
	}

	/** The callers' other name for {@link #isReadOnly(com.ixdaria.obx.cxp.cloud.BackupSet)}. */
	public static boolean isRestricted(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		return isReadOnly(backupSet);
	}

	/** Enable (or lock) a part and all it holds, as the privilege checks decided. */
	public static void setEnabledByPrivilege(Component panel, boolean enabled)
	{
		DialogUtil.setComponentsEnabled(panel, enabled);
	}

	// ---- policy entries ------------------------------------------------------------------------

	/**
	 * The password rules of the user's policy (the enabled PasswordSettings entry of the policy
	 * list); null when the edition has no policy list or the policy sets no rules, and the
	 * callers then skip the policy checks.
	 */
	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings getPasswordSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		com.ixdaria.obx.cxp.cpf.PolicyList policyList = projectInfo != null ? projectInfo.getPolicyList() : null;
		if (policyList == null)
		{
			return null;
		}
		Object key = policyList.getEffective(com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings.class.getName(),
				new com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria(com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType.ENABLE.getName(),
						com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria.TRUE_VALUE));
		return key instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings ? (com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings) key : null;
	}

	/**
	 * The user's policy entry of a privilege (as RestoreDrillJobManager reads one): its value is,
	 * for the social media privileges, the link the GUI opens. Null when the edition has no policy
	 * list or the policy has no entry for the id.
	 */
	public static com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege getPrivilege(String id)
	{
		com.ixdaria.core.ProjectInfo projectInfo = com.ixdaria.cloudbacko.ui.AppContext.getInstance();
		com.ixdaria.obx.cxp.cpf.PolicyList policyList = projectInfo != null ? projectInfo.getPolicyList() : null;
		if (policyList == null || id == null)
		{
			return null;
		}
		Object key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege",
				new com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria(com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege$CriteriaType.ID.getName(), id));
		return key instanceof com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege ? (com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege) key : null;
	}

	// ---- privileges of the settings pages ------------------------------------------------------

	/** Whether the privilege's part is shown (the callers' view/permit names of hasPrivilege). */
	public static boolean canView(String id)
	{
		return hasPrivilege(id);
	}

	public static boolean isPermitted(String id)
	{
		return hasPrivilege(id);
	}

	/** Whether the privilege's part may be changed (isEditable). */
	public static boolean canEdit(String id)
	{
		return isEditable(id);
	}

	/**
	 * A settings page in OBC: its title is the id of its privilege (getTitle of the settings panels
	 * returns PrivilegeConstant ids), so the page is shown, shown read-only or hidden by it.
	 */
	public static boolean setTitle(Component panel, String privilegeId)
	{
		return applyPrivilege(panel, privilegeId);
	}

	/** 006/007 twins' applyPrivilege(panel, id, backupSet) under the callers' other names. */
	public static boolean apply(Component panel, String id, Object backupSet)
	{
		return applyPrivilege(panel, id, backupSet);
	}

	public static boolean checkPrivilege(Component panel, String id, Object backupSet)
	{
		return applyPrivilege(panel, id, backupSet);
	}

	/** Show or hide a panel and lock it when it may not be changed (applyAccess). */
	public static void setAccess(Component panel, boolean visible, boolean editable)
	{
		applyAccess(panel, visible, editable);
	}

	/** Enable or lock a field or part and all it holds, as the privilege checks decided. */
	public static void setPrivilegeEnabled(Component component, boolean enabled)
	{
		DialogUtil.setComponentsEnabled(component, enabled);
	}

	public static void setComponentAllowed(Component component, boolean allowed)
	{
		DialogUtil.setAllowed(component, allowed);
	}

	public static void setComponentEnabled(Component component, boolean enabled)
	{
		DialogUtil.setComponentEnabled(component, enabled);
	}

	/** Let the text fields of a part be changed, or show them read-only (DialogUtil.setEditable). */
	public static void setEditable(Component component, boolean editable)
	{
		DialogUtil.setEditable(component, editable);
	}

	/**
	 * Let the user add to a list (JAddNewList) or not: the list's own setEnabled switches its add
	 * buttons; the items in it keep their own state.
	 */
	public static void setListEnabled(Component list, boolean enabled)
	{
		if (list != null)
		{
			list.setEnabled(enabled);
		}
	}

	public static void setAccessible(Component list, boolean enabled)
	{
		setListEnabled(list, enabled);
	}

	/**
	 * Whether an item of a backup set (a filter, schedule, destination, command, bandwidth
	 * control, contact) may be changed or deleted: the privilege must allow changes, the backup set
	 * must not be locked, and the item must not be one the policy put there (the server marks
	 * pre-empted items read-only, 006 User.handlePreFilter). The panel asking acts on the answer.
	 */
	public static boolean isItemEditable(Component panel, String id, Object backupSet, Object item)
	{
		if (!hasPrivilege(id) || !isEditable(id))
		{
			return false;
		}
		if (backupSet instanceof com.ixdaria.obx.cxp.cloud.BackupSet && isReadOnly((com.ixdaria.obx.cxp.cloud.BackupSet) backupSet))
		{
			return false;
		}
		return !(item instanceof com.ixdaria.afc.cxp.IKey && ((com.ixdaria.afc.cxp.IKey) item).isReadOnly());
	}

	/** The callers' names of {@link #isItemEditable} (006 twins: checkPrivilege, isAllowed, hasPrivilege). */
	public static boolean check(Component panel, String id, Object backupSet, Object item)
	{
		return isItemEditable(panel, id, backupSet, item);
	}

	public static boolean isEditable(Component panel, String id, Object backupSet, Object item)
	{
		return isItemEditable(panel, id, backupSet, item);
	}

	public static boolean hasPrivilege(Component panel, String id, Object backupSet, Object item)
	{
		return isItemEditable(panel, id, backupSet, item);
	}

	public static boolean isPrivilegeGranted(Component panel, String id, Object backupSet, Object item)
	{
		return isItemEditable(panel, id, backupSet, item);
	}

	/**
	 * The recommended sources part of a file source page: shown and locked as the privilege says;
	 * when the policy overrides the sources (value mode OVERRIDE) or the set is locked, the user may
	 * not change them (006 twin applyPrivilege(panel, id, set, override)).
	 */
	public static void applyRecommended(Component panel, String id, Object backupSet, boolean overridden)
	{
		applyPrivilege(panel, id, backupSet);
		if (overridden || isLocked(backupSet))
		{
			DialogUtil.setComponentsEnabled(panel, false);
		}
	}

	/**
	 * The filter part of a source page: shown and locked as the privilege says, locked when the
	 * set is locked. Which filters may be added follows the policy's value mode of the filter
	 * settings, which the filter panel applies itself (JBSetFilterContentPanel.updateEnabledState).
	 */
	public static void applyFilterPrivilege(Component panel, String id, Object backupSet, com.ixdaria.obx.cxp.cloud.FilterSettings filterSettings)
	{
		applyPrivilege(panel, id, backupSet, filterSettings);
		if (isLocked(backupSet))
		{
			DialogUtil.setComponentsEnabled(panel, false);
		}
	}

	/**
	 * A set or settings key that the policy or the server locked (read-only): its page is locked
	 * whole, never partly (006 twin JBSetBasicPanel: isBackupSetRestricted / isKeyRestricted).
	 */
	public static boolean isBackupSetExempt(Object backupSet)
	{
		return isLocked(backupSet);
	}

	public static boolean isKeyExempt(com.ixdaria.afc.cxp.IKey key)
	{
		return key != null && key.isReadOnly();
	}

	/** Whether the backup set is locked (read-only); the explorer and option panels' names. */
	public static boolean isLocked(Object backupSet)
	{
		return backupSet instanceof com.ixdaria.obx.cxp.cloud.BackupSet && isReadOnly((com.ixdaria.obx.cxp.cloud.BackupSet) backupSet);
	}

	public static boolean isSourceLocked(Object backupSet)
	{
		return isLocked(backupSet);
	}

	// ---- policy values of a backup set type ----------------------------------------------------

	/**
	 * The value the policy pre-empts on backup sets of a type and version (the settings entry of
	 * the named settings list, e.g. ...values.source.FilterSettingsList, whose applied value
	 * settings give the value mode); null outside a policy or when the policy pre-empts none. The
	 * server applies exactly these PREEMPTED entries to the set (006 obs.core.cxp.User.handlePre*).
	 */
	public static com.ixdaria.afc.cxp.Key getPolicyValue(String settingsList, String backupSetType, String appVersion)
	{
		// PolicyList.getEffective finds Keys only, so the entry found is a Key.
		return (com.ixdaria.afc.cxp.Key) findKey(settingsList, backupSetType, appVersion, null,
				com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName(), null);
	}

	/** The callers' other names of {@link #getPolicyValue}. */
	public static com.ixdaria.afc.cxp.Key getPolicy(String settingsList, String backupSetType, String appVersion)
	{
		return getPolicyValue(settingsList, backupSetType, appVersion);
	}

	public static com.ixdaria.afc.cxp.Key getPolicyKey(String settingsList, String backupSetType, String appVersion)
	{
		return getPolicyValue(settingsList, backupSetType, appVersion);
	}

	public static com.ixdaria.afc.cxp.Key getSettingsKey(String settingsList, String backupSetType, String appVersion)
	{
		return getPolicyValue(settingsList, backupSetType, appVersion);
	}

	public static com.ixdaria.afc.cxp.Key getPolicySettings(String settingsList, String backupSetType, String appVersion)
	{
		return getPolicyValue(settingsList, backupSetType, appVersion);
	}

	/**
	 * The effective entry of a policy settings list in the user's policy list, by the criteria
	 * given (empty or null ones are not applied): built DefaultBackupSets.getEffectiveValue.
	 */
	public static com.ixdaria.afc.cxp.IKey findKey(String settingsList, String backupSetType, String appVersion, String backupMode, String valueType, String destination)
	{
		com.ixdaria.core.ProjectInfo projectInfo = com.ixdaria.cloudbacko.ui.AppContext.getInstance();
		com.ixdaria.obx.cxp.cpf.PolicyList policyList = projectInfo != null ? projectInfo.getPolicyList() : null;
		return com.ixdaria.obcs.DefaultBackupSets.getEffectiveValue(policyList, settingsList, backupSetType, appVersion, backupMode, valueType, destination);
	}

	/**
	 * Where a new item goes in a list that holds pre-empted (read-only) policy items: the policy's
	 * items lead in PREPEND mode and trail in APPEND mode, so in APPEND mode a new item goes before
	 * the trailing policy items; otherwise -1 (append at the end, as the callers' addItemAt takes it).
	 */
	public static int getInsertIndex(java.util.List<? extends com.ixdaria.afc.cxp.IKey> list, com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode mode)
	{
		if (list == null || mode != com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND)
		{
			return -1;
		}
		int index = list.size();
		while (index > 0 && list.get(index - 1) != null && list.get(index - 1).isReadOnly())
		{
			index--;
		}
		return index == list.size() ? -1 : index;
	}

	/** The enabled settings entry of the user's policy list under a namespace, or null. */
	private static com.ixdaria.afc.cxp.Key getEnabledSettings(com.ixdaria.core.ProjectInfo projectInfo, String namespace)
	{
		com.ixdaria.obx.cxp.cpf.PolicyList policyList = projectInfo != null ? projectInfo.getPolicyList() : null;
		if (policyList == null)
		{
			return null;
		}
		return policyList.getEffective(namespace,
				new com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria(com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType.ENABLE.getName(),
						com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria.TRUE_VALUE));
	}

	/** The backup set types the policy enables (null: no policy, all types as the edition has them). */
	public static com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings getBackupSetTypeSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		com.ixdaria.afc.cxp.Key key = getEnabledSettings(projectInfo, "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings");
		return key instanceof com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings ? (com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings) key : null;
	}

	/** The destinations the policy gives and allows (as RestoreDrillJobManager reads them). */
	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings getBackupDestinationSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		com.ixdaria.afc.cxp.Key key = getEnabledSettings(projectInfo, "com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings");
		return key instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings ? (com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings) key : null;
	}

	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings getDefaultSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		return getBackupDestinationSettings(projectInfo);
	}

	/** The cloud storages the policy allows as cloud file backup sources. */
	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings getCloudBackupSourceSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		com.ixdaria.afc.cxp.Key key = getEnabledSettings(projectInfo, "com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings");
		return key instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings ? (com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings) key : null;
	}

	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings getSourceSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		return getCloudBackupSourceSettings(projectInfo);
	}

	// ---- the console's settings pages (obc.ui.console) -----------------------------------------

	/** Whether the privilege's part is shown (the console pages' name of hasPrivilege). */
	public static boolean hasAccess(String id)
	{
		return hasPrivilege(id);
	}

	public static boolean isPrivilegeVisible(String id)
	{
		return hasPrivilege(id);
	}

	/** Whether the privilege's part may be changed (the console pages' names of isEditable). */
	public static boolean isPrivilegeEditable(String id)
	{
		return isEditable(id);
	}

	public static boolean isGranted(String id)
	{
		return isEditable(id);
	}

	/** Whether the privilege's part may not be changed (as isReadOnly(String)). */
	public static boolean isRestricted(String id)
	{
		return isReadOnly(id);
	}

	/** Whether the privilege's part is shown read-only (as isPartiallyRestricted). */
	public static boolean isReadOnlyAccess(String id)
	{
		return isPartiallyRestricted(id);
	}
}
