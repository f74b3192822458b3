/*
 * Identifies a backup set by the NOTES module name from IConstant$Module, with all other behaviour
 * inherited from AbstractBackupSetType. equals, clone and copy accept only this type, so it never
 * compares equal to or copies from another backup-set type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LotusNotesType extends AbstractBackupSetType implements IConstant
{
    public LotusNotesType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusNotesType");
    }

    @Override
    public String getName()
    {
        return IConstant$Module.NOTES.getName();
    }

    @Override
    public boolean equals(Object o)
    {
        // A null or differently typed argument returns false before the base equals is called.
        if ((o == null) || !(o instanceof LotusNotesType) || !super.equals(o))
        {
            return false;
        }

        LotusNotesType that = (LotusNotesType) o;

        return true;
    }
    
    @Override
    public LotusNotesType clone()
    {
        return (LotusNotesType) clone(new LotusNotesType());
    }
    
    @Override
    public LotusNotesType copy(IKey key)
    {
        // A null source clones this object. A source of another type throws
        // IllegalArgumentException before the base copy runs.
        if (key == null) { return clone(); }
        if (!(key instanceof LotusNotesType)) 
        {
            throw new IllegalArgumentException("[LotusNotesType.copy] Incompatible type, LotusNotesType object is required.");
        }
        return (LotusNotesType) super.copy(key);
    }
}
