/*
 * Helpers for backup destination policy settings: reading a user's effective settings and adding
 * an Amazon Cloud Drive destination to one policy.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

public class PolicyHelper2 implements IConstant
{
    /**
     * Asks the policy list for the user's groups for the effective BackupDestinationSettings under
     * the enable criterion. Any other result, including null, falls back to a new default
     * instance, so the method never returns null.
     */
    public static BackupDestinationSettings getBackupDestinationSettings2( User user )
    {
        PolicyList policy = PolicyHelper.loadPolicyList( user.getGroupPolicySettings().getUserGroupIDList(), false );
        Key tmp = policy.getEffective( "com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria( Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE ) );
        return ( tmp instanceof BackupDestinationSettings ) ? ( BackupDestinationSettings ) tmp : new BackupDestinationSettings();
    }

    /**
     * Returns true only when it changed the policy. That requires ID "2", destination settings
     * that are enabled and not yet migrated, and no enabled custom CloudDrive destination.
     */
    public static boolean migrateAmazonCloudDrive( Policy policy )
    {
        if ( policy == null || policy.getUserSettings() == null )
        {
            return false;
        }
        
        if ( "2".equals( policy.getID() ) == false )
        {
            return false;
        }

        BackupDestinationSettings backupDestSettings = policy.getUserSettings().getBackupDestinationSettings();
        if ( backupDestSettings.isEnable() == true && backupDestSettings.isMigratedAmazonCloud() == false )
        {
            // If a CloudDrive destination is already enabled, the migrated flag stays false, so a
            // later call checks again.
            if ( backupDestSettings.isCustomDestEnabled( IConstant$Cloud.CloudDrive ) == false )
            {
                backupDestSettings.addSubKey( new AmazonCloudDriveDestination() );
                backupDestSettings.setIsMigratedAmazonCloud( true );
                return true;
            }
        }
            
        return false;
    }
}
