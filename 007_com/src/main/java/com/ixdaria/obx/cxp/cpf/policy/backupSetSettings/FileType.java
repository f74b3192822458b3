/*
 * Identifies a backup set as the FILE module: getName reports that module's name from
 * IConstant$Module, and everything else comes from AbstractBackupSetType. equals, clone and copy
 * keep each result a FileType, so it never compares equal to, or copies from, another backup-set
 * type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class FileType extends AbstractBackupSetType implements IConstant
{
    public FileType()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType");
    }

    @Override
    public String getName()
    {
        return IConstant$Module.FILE.getName();
    }

    @Override
    public boolean equals(Object o)
    {
        // Other backup-set types are rejected before the base comparison runs.
        if ((o == null) || !(o instanceof FileType) || !super.equals(o))
        {
            return false;
        }

        FileType that = (FileType) o;

        return true;
    }

    @Override
    public FileType clone()
    {
        return (FileType) clone(new FileType());
    }

    @Override
    public FileType copy(IKey key)
    {
        // A null source clones this object. A non-FileType source throws IllegalArgumentException
        // instead of reaching the base copy.
        if (key == null)
        {
            return (FileType) clone();
        }
        if (!(key instanceof FileType))
        {
            throw new IllegalArgumentException("[FileType.copy] Incompatible type, FileType object is required.");
        }
        return (FileType) super.copy(key);
    }
}
