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
}
