/*
 * Identifies a backup set by the LINUX_BARE_METAL module name and leaves the rest to
 * AbstractBackupSetType. equals, clone and copy are narrowed to this type, so it never matches or
 * copies another backup-set type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LinuxBareMetalType extends AbstractBackupSetType implements IConstant
{
    public LinuxBareMetalType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LinuxBareMetalType");
    }

    @Override
    public String getName()
    {
        return IConstant$Module.LINUX_BARE_METAL.getName();
    }
    
    @Override
    public boolean equals(Object o)
    {
        // A null or differently typed object fails before the base comparison is consulted.
        if ((o == null) || !(o instanceof LinuxBareMetalType) || !super.equals(o)) { return false; }
        
        return true;
    }
    
    @Override
    public LinuxBareMetalType clone()
    {
        return (LinuxBareMetalType) clone(new LinuxBareMetalType());
    }
    
    @Override
    public LinuxBareMetalType copy(IKey key)
    {
        // A null source clones this object. A source of another type throws
        // IllegalArgumentException before the base copy runs.
        if (key == null) { return clone(); }
        if (!(key instanceof LinuxBareMetalType)) 
        {
            throw new IllegalArgumentException("[LinuxBareMetalType.copy] Incompatible type, LinuxBareMetalType object is required.");
        }
        return (LinuxBareMetalType) super.copy(key);
    }
}
