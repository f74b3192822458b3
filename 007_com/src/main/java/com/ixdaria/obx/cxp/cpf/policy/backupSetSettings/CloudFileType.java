/*
 * Marks a policy as carrying the cloud file backup set type. It adds no fields of its own, reports
 * the CLOUD_FILE module name, and is paired with that module constant by
 * BackupSetTypeSettings.isBackupSetType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class CloudFileType extends AbstractBackupSetType implements IConstant
{
    // Constructor
    public CloudFileType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.CloudFileType");
    }

    @Override
    public String getName()
    {
        // The name comes from the module constant, not from a stored value, so every instance
        // reports the same name.
        return IConstant$Module.CLOUD_FILE.getName();
    }

    @Override
    public boolean equals(Object object)
    {
        // Equality is the class check plus the superclass comparison; this class has no fields of
        // its own to compare.
        if (object == null || !(object instanceof CloudFileType))
        {
            return false;
        }
        if (!super.equals(object))
        {
            return false;
        }
        
        @SuppressWarnings("unused")
        CloudFileType reference = (CloudFileType)object;

        return true;
    }

    /*===========================Begin class clone implementation ================================*/
    @Override
    @SuppressWarnings("unchecked")
    public CloudFileType clone()
    {
        // Hands a fresh default instance to the inherited clone, so the result is a CloudFileType.
        return (CloudFileType)this.clone(new CloudFileType());
    }

    @Override
    @SuppressWarnings("unchecked")
    public CloudFileType copy(IKey reference)
    {
        // Null yields a clone, and a reference that is not a CloudFileType throws
        // IllegalArgumentException before the inherited copy runs.
        if (reference == null)
        {
            return this.clone();
        }
        else if (!(reference instanceof CloudFileType))
        {
            throw new IllegalArgumentException("[CloudFileType.copy] Incompatible type, CloudFileType object is required.");
        }

        return (CloudFileType)super.copy(reference);
    }
/*===========================End class clone implementation ================================*/
}
