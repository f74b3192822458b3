/*
 * Names the privilege groups. Each carries a resource key and the User.Type it belongs to: the
 * first five are for backup users and the last five for system users. Privilege stores a group by
 * its name() and reads it back by comparing with name(), so renaming a constant breaks reading
 * stored groups. PrivilegeConstant sorts privileges into per-type maps by User.Type.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User;

public enum PrivilegeConstant$Group
    {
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

        private String sResourceKey;
        private User.Type type;

        private PrivilegeConstant$Group(String sResourceKey, User.Type type)
        {
            this.sResourceKey = sResourceKey;
            this.type = type;
        }

        public String getResourceKey()
        {
            return this.sResourceKey;
        }
        
        public User.Type getType()
        {
        	return this.type;
        }
    }
