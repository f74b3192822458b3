package com.ixdaria.backup.cmd;

import java.awt.Component;

import com.ixdaria.obc.ui.DialogUtil;

/**
 * Privileges of the user's policy for the backup set panels of the client: whether a setting is
 * shown and whether it may be changed. The policy is the one loaded into
 * {@link com.ixdaria.obc.ui.DialogUtil}.
 */
public final class PrivilegeChecker
{
	private PrivilegeChecker()
	{
	}

	/** Whether the help of the panels is shown; set from the policy. */
	public static volatile boolean privileged = true;
	public static volatile boolean granted = true;

	public static boolean hasPrivilege(String id)
	{
		return DialogUtil.isVisible(id);
	}

	public static boolean hasAccess(String id)
	{
		return DialogUtil.isVisible(id);
	}

	public static boolean isPrivilegeVisible(String id)
	{
		return DialogUtil.isVisible(id);
	}

	public static boolean isGranted(String id)
	{
		return DialogUtil.isEditable(id);
	}

	/** Whether the policy lets the user edit the setting (the console screens' name of isGranted). */
	public static boolean isAllowed(String id)
	{
		return DialogUtil.isEditable(id);
	}

	public static boolean canEdit(String id)
	{
		return DialogUtil.isEditable(id);
	}

	public static boolean isPrivilegeEditable(String id)
	{
		return DialogUtil.isEditable(id);
	}

	public static boolean isReadOnlyAccess(String id)
	{
		return DialogUtil.getAccess(id) == DialogUtil.READ_ONLY;
	}

	public static boolean isRestricted(String id)
	{
		return !DialogUtil.isEditable(id);
	}

	/** Let a field be changed, or show it read-only. */
	public static void setEditable(Component field, boolean editable)
	{
		DialogUtil.setEditable(field, editable);
	}

	public static void setEnabledState(Component field, boolean enabled)
	{
		DialogUtil.setComponentsEnabled(field, enabled);
	}

	/** Show or hide a panel, and lock all it holds when it may not be changed. */
	public static void applyPrivilegeState(Component panel, boolean visible, boolean editable)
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

	public static boolean applyPrivilege(Component panel, String id, Object backupSet)
	{
		return DialogUtil.applyAccess(panel, id);
	}

	public static boolean applyPrivilege(Component panel, String id, Object backupSet, Object settings)
	{
		return DialogUtil.applyAccess(panel, id);
	}

	/** Enable or lock a part and all it holds (obc.ui.PrivilegeChecker.setComponentEnabled). */
	public static void setComponentEnabled(Component component, boolean enabled)
	{
		com.ixdaria.obc.ui.PrivilegeChecker.setComponentEnabled(component, enabled);
	}

	/** Whether the backup set's sources are locked: the set is read-only (obc.ui.PrivilegeChecker.isSourceLocked). */
	public static boolean isSourceLocked(Object backupSet)
	{
		return com.ixdaria.obc.ui.PrivilegeChecker.isSourceLocked(backupSet);
	}

	/** The destinations the user's policy gives and allows; null without one (obc.ui.PrivilegeChecker.getBackupDestinationSettings). */
	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings getBackupDestinationSettings(com.ixdaria.core.ProjectInfo projectInfo)
	{
		return com.ixdaria.obc.ui.PrivilegeChecker.getBackupDestinationSettings(projectInfo);
	}
}
