/*
 * A selector built from a backup set, with ignoreAccess switched on.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.cxp.cloud.BackupSet;

public class DefaultFileSelector extends BackupFileSelector
{
    public DefaultFileSelector( BackupSet backupSet )
    {
        super( backupSet );
        ignoreAccess = true;
    }
}
