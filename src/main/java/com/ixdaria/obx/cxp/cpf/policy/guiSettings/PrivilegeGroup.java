/*
 * Lists the groups a privilege can belong to, each pairing a label key with the User.Type it
 * serves. The first five constants are for backup users and the last five for system users.
 * getValues hands out a copy of the constant array.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User;

/**
 * Group name of privilege.
 */
public enum PrivilegeGroup
{
	/**
	 * Privilege stores a group by its name() and finds it again by that name, so renaming a
	 * constant stops stored groups from resolving.
	 */
	MainMenu("jsp.system.groupPolicy.privilegeGroup.MainMenu", User.Type.BACKUP_USER),
	Profile("jsp.system.groupPolicy.privilegeGroup.Profile", User.Type.BACKUP_USER),
	BackupSets("jsp.system.groupPolicy.privilegeGroup.BackupSets", User.Type.BACKUP_USER),
	Settings("jsp.system.groupPolicy.privilegeGroup.Settings", User.Type.BACKUP_USER),
	Utilities("jsp.system.groupPolicy.privilegeGroup.Utilities", User.Type.BACKUP_USER),

	SystemPanel("jsp.system.groupPolicy.privilegeGroup.SystemPanel", User.Type.SYSTEM_USER),
	UserManagement("jsp.system.groupPolicy.privilegeGroup.UserManagement", User.Type.SYSTEM_USER),
	BackupServer("jsp.system.groupPolicy.privilegeGroup.BackupServer", User.Type.SYSTEM_USER),
	ReplicationServer("jsp.system.groupPolicy.privilegeGroup.ReplicationServer", User.Type.SYSTEM_USER),
	Redirector("jsp.system.groupPolicy.privilegeGroup.Redirector", User.Type.SYSTEM_USER);

	private String label;
	private User.Type userType;

	PrivilegeGroup(String psLabelKey, User.Type poUserType)
	{
		label = psLabelKey;
		userType = poUserType;
	}

	/**
	 * Return all possible values of this class.
	 * 
	 * @return an array of PrivilegeGroup
	 */
	public static PrivilegeGroup[] getValues()
	{
		return PrivilegeGroup.values().clone();
	}
}
