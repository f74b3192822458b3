/*
 * Marks a backup set as MariaDB, taking its display name from BackupSetTypeKind.MARIADB. It stores
 * no values of its own beyond those of AbstractBackupSetType. Equality needs both the same class
 * and the superclass check to pass.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.obx.cxp.cpf.BackupSetTypeKind;
import com.ixdaria.obx.cxp.cpf.BackupSetTypeMarker;

public class MariaDBType extends AbstractBackupSetType implements BackupSetTypeMarker
{
    public MariaDBType() 
    {
        super(MariaDBType.class.getName());
    }

    @Override
    public String getName()
    {
        return BackupSetTypeKind.MARIADB.getTypeName();
    }

    @Override
    public boolean equals(Object obj) 
    {
        return (obj instanceof MariaDBType && super.equals(obj));
    }

    @Override
    public MariaDBType clone()
    {
        return (MariaDBType)clone(new MariaDBType());
    }

    @Override
    public MariaDBType copy(CxpObject cxpObject)
    {
        if(cxpObject == null)
        {
            return clone();
        }

        if( !(cxpObject instanceof MariaDBType))
        {
            throw new IllegalArgumentException("[MariaDBType.copy] Incompatible type, MariaDBType object is required.");
        }

        return (MariaDBType) super.copy(cxpObject);
    }

}
