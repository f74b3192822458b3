/*
 * Describes the VMware kind of backup set. Its key name is its own fully qualified class name,
 * given to AbstractBackupSetType, and getName returns the display name of BackupType.VMWARE.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupType;
import com.ixdaria.obx.cxp.cpf.Described;

/**
 * Implementation BackupSetType for VMware Backup Set
 *
 */
public class VMwareType extends AbstractBackupSetType implements Described
{
    public VMwareType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.VMwareType");
    }

    @Override
    public String getName()
    {
        return BackupType.VMWARE.getDisplayName();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only another VMwareType can be equal. Every other object, null included, is rejected
        // before the inherited comparison runs.
        if (obj != null && obj instanceof VMwareType)
        {
            return super.equals(obj);
        }
        else
        {
            return false;
        }
    }

    @Override
    public VMwareType clone()
    {
        return clone(new VMwareType());
    }

    @Override
    public VMwareType copy(IKey key)
    {
        // A null key falls back to clone. A key of any other type throws IllegalArgumentException,
        // so only matching types are copied.
        if (key == null)
        {
            return clone();
        }
        if (!(key instanceof VMwareType))
        {
            throw new IllegalArgumentException("[VMwareType.copy] Incompatible type, VMwareType object is required.");
        }
        return (VMwareType)super.copy(key);
    }
}
