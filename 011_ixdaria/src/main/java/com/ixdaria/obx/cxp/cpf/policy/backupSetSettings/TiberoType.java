/*
 * Describes the Tibero database kind of backup set. The constructor registers its class name as
 * the key name, and getName returns the display name of BackupType.TIBERO_DB.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupType;
import com.ixdaria.obx.cxp.cpf.Described;

/**
 * Implementation BackupSetType for Tibero Backup set
 *
 */
public class TiberoType extends AbstractBackupSetType implements Described
{
    public TiberoType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.TiberoType");
    }

    @Override
    public String getName()
    {
        return BackupType.TIBERO_DB.getDisplayName();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Objects of another type are unequal even when the inherited fields match.
        return obj instanceof TiberoType && super.equals(obj);
    }

    @Override
    public TiberoType clone()
    {
        return clone(new TiberoType());
    }

    @Override
    public TiberoType copy(IKey key)
    {
        // A null key yields a clone. A non-Tibero key throws, which keeps the cast of the
        // inherited copy valid.
        if (key == null)
        {
            return clone();
        }
        if (!(key instanceof TiberoType))
        {
            throw new IllegalArgumentException("[TiberoType.copy] Incompatible type, TiberoType object is required.");
        }
        return (TiberoType)super.copy(key);
    }
}
