/*
 * Names the privilege groups, each holding a resource-bundle label key and the User.Type it
 * applies to. Privilege saves a group as its constant name and finds it again by scanning getAll,
 * so the constant names act as stored values.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.User;

public enum PrivilegeGroup
{
	/**
	 * The first four groups are tied to backup users and the rest to system users.
	 */
	MainMenu( "jsp.system.groupPolicy.privilegeGroup.MainMenu", User.Type.BACKUP_USER ), 
	BackupSets( "jsp.system.groupPolicy.privilegeGroup.BackupSets", User.Type.BACKUP_USER ), 
	Settings( "jsp.system.groupPolicy.privilegeGroup.Settings", User.Type.BACKUP_USER ), 
	Utilities( "jsp.system.groupPolicy.privilegeGroup.Utilities", User.Type.BACKUP_USER ), 
	SystemPanel( "jsp.system.groupPolicy.privilegeGroup.SystemPanel", User.Type.SYSTEM_USER ), 
	UserManagement( "jsp.system.groupPolicy.privilegeGroup.UserManagement", User.Type.SYSTEM_USER ), 
	BackupServer( "jsp.system.groupPolicy.privilegeGroup.BackupServer", User.Type.SYSTEM_USER ), 
	ReplicationServer( "jsp.system.groupPolicy.privilegeGroup.ReplicationServer", User.Type.SYSTEM_USER ), 
	Redirector( "jsp.system.groupPolicy.privilegeGroup.Redirector", User.Type.SYSTEM_USER );
	
	
	public static PrivilegeGroup[] getAll()
	{
		// Each call returns a fresh array, so a caller changing it cannot affect later callers.
		return (PrivilegeGroup.values().clone());
	}
	
	private PrivilegeGroup( String key, User.Type ut )
	{
		this.labelKey = key;
		this.userType = ut;
	}
	
	private String labelKey;
	private User.Type userType;
}
