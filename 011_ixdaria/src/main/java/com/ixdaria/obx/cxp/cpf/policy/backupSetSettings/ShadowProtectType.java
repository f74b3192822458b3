/*
 * Describes the ShadowProtect kind of backup set. Its key name is its own fully qualified class
 * name, passed to AbstractBackupSetType, and getName returns the display name of
 * BackupType.SHADOWPROTECT_BARE_METAL, so the shown name comes from that enum constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupType;
import com.ixdaria.obx.cxp.cpf.Described;

/**
 * Implementation BackupSetType for ShadowProtect Backup set
 *
 */
public class ShadowProtectType extends AbstractBackupSetType implements Described
{
    public ShadowProtectType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ShadowProtectType");
    }

    @Override
    public String getName()
    {
        return BackupType.SHADOWPROTECT_BARE_METAL.getDisplayName();
    }

    @Override
    public boolean equals(Object obj)
    {
        // The null test adds nothing beyond instanceof. Only a ShadowProtectType, or a subclass of
        // it, goes on to the inherited comparison.
        if (obj != null && obj instanceof ShadowProtectType)
        {
            return super.equals(obj);
        }
        else
        {
            return false;
        }
    }

    @Override
    public ShadowProtectType clone()
    {
        return clone(new ShadowProtectType());
    }

    @Override
    public ShadowProtectType copy(IKey key)
    {
        // Null means "no source", so a plain clone is returned. A key of another type throws
        // IllegalArgumentException before anything is copied.
        if (key == null)
        {
            return clone();
        }
        if (!(key instanceof ShadowProtectType))
        {
            throw new IllegalArgumentException(
                    "[ShadowProtectType.copy] Incompatible type, ShadowProtectType object is required.");
        }
        return (ShadowProtectType)super.copy(key);
    }
}
