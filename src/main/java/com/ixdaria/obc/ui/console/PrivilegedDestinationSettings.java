/*
 * Holds the destination's cloud type, which subclasses compare and pass to
 * BackupDestinationSettings. It decides visibility and read-only state from privileges and
 * custom-destination settings. For projects where isOBC() is false, both checks return true
 * without consulting privileges. Subclass fields use these results as defaultMode || isVisible()
 * and !defaultMode && !isReadOnly().
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

abstract class PrivilegedDestinationSettings extends SettingsPageBase {
    /**
     * Set once by the constructor; CommonDestinationSettings compares it by identity against FTP
     * and OpenStack.
     */
    protected IConstant$Cloud cloud = null;

    protected PrivilegedDestinationSettings(IConstant$Cloud n) {
        cloud = n;
    }
    
    /**
     * Destination pages add no fields beyond those from addFields.
     */
    @Override
    protected void addExtraFields(KeyTemplate g1) {
        // Do nothing
    }

    @Override
    protected boolean isVisible() {
        if (!project.isOBC()) {
            return true;
        }
        
        // All three conditions must hold: the DestinationTab privilege, the DestinationSettings
        // privilege, and custom destinations enabled for this cloud type.
        return PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DestinationTab.getID()) && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DestinationSettings.getID()) && PrivilegeChecker.getBackupDestinationSettings(project).isCustomDestEnabled(cloud);
    }
    
    @Override
    protected boolean isReadOnly() {
        if (!project.isOBC()) {
            return true;
        }
        
        // Because callers use !isReadOnly(), a true result here makes the fields non-editable; for
        // these projects that happens only when DestinationSettings is granted and custom
        // destinations are enabled for this cloud.
        return PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.DestinationSettings.getID()) && PrivilegeChecker.getBackupDestinationSettings(project).isCustomDestEnabled(cloud);
    }
}
