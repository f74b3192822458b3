/*
 * Identifies a backup set by the MSEXCHANGE_MAIL module name and leaves all other behaviour to
 * AbstractBackupSetType. equals, clone and copy are narrowed to this type, so it never matches or
 * copies another backup-set type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSExMailboxType extends AbstractBackupSetType implements IConstant
{
    public MSExMailboxType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSExMailboxType");
    }

    @Override
    public String getName()
    {
        return IConstant$Module.MSEXCHANGE_MAIL.getName();
    }

    @Override
    public boolean equals(Object o)
    {
        // A null or differently typed object fails before the base comparison is consulted.
        if ((o == null) || !(o instanceof MSExMailboxType) || !super.equals(o))
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public MSExMailboxType clone()
    {
        return (MSExMailboxType) clone(new MSExMailboxType());
    }
    
    @Override
    public MSExMailboxType copy(IKey key)
    {
        // A null source clones this object. A source of another type throws
        // IllegalArgumentException before the base copy runs.
        if (key == null) { return clone(); }
        if (!(key instanceof MSExMailboxType)) 
        {
            throw new IllegalArgumentException("[MSExMailboxType.copy] Incompatible type, MSExMailboxType object is required.");
        }
        return (MSExMailboxType) super.copy(key);
    }
}
