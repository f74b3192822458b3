/*
 * Describes the Proxmox VE kind of backup set. The constructor hands its fully qualified class
 * name to AbstractBackupSetType as the key name, and getName returns the display name of
 * BackupType.PROXMOX_VE.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupType;
import com.ixdaria.obx.cxp.cpf.Described;

/**
 * Implementation BackupSetType for Proxmox VE Backup set
 *
 */
public class ProxmoxVEType extends AbstractBackupSetType implements Described
{
    public ProxmoxVEType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ProxmoxVEType");
    }

    @Override
    public String getName()
    {
        return BackupType.PROXMOX_VE.getDisplayName();
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is already false for null, so a null argument never reaches the inherited
        // comparison.
        return obj instanceof ProxmoxVEType && super.equals(obj);
    }

    @Override
    public ProxmoxVEType clone()
    {
        return clone(new ProxmoxVEType());
    }

    @Override
    public ProxmoxVEType copy(IKey key)
    {
        // A null source gives a fresh clone. A source of any other type is refused before the
        // inherited copy runs, so the cast on its result holds.
        if (key == null)
        {
            return clone();
        }
        if (!(key instanceof ProxmoxVEType))
        {
            throw new IllegalArgumentException("[ProxmoxVEType.copy] Incompatible type, ProxmoxVEType object is required.");
        }
        return (ProxmoxVEType)super.copy(key);
    }
}
