/*
 * Identifies a backup set by the DOMINO module name from IConstant$Module, with all other
 * behaviour inherited from AbstractBackupSetType. equals, clone and copy accept only this type, so
 * it never compares equal to or copies from another backup-set type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LotusDominoType extends AbstractBackupSetType implements IConstant
{
    public LotusDominoType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType");
    }

    @Override
    public String getName()
    {
        return IConstant$Module.DOMINO.getName();
    }

    @Override
    public boolean equals(Object o)
    {
        // A null or differently typed argument returns false without calling the base equals.
        if ((o == null) || !(o instanceof LotusDominoType) || !super.equals(o))
        {
            return false;
        }

        LotusDominoType that = (LotusDominoType) o;
        
        return true;
    }
    
    @Override
    public LotusDominoType clone()
    {
        return (LotusDominoType) clone(new LotusDominoType());
    }
    
    @Override
    public LotusDominoType copy(IKey key)
    {
        // A null source clones this object. A source of another type throws
        // IllegalArgumentException before the base copy runs.
        if (key == null) { return (LotusDominoType) clone(); }
        if (!(key instanceof LotusDominoType)) 
        {
            throw new IllegalArgumentException("[LotusDominoType.copy] Incompatible type, LotusDominoType object is required.");
        }
        return (LotusDominoType) super.copy(key);
    }
}
