/*
 * Domino variant of the Notes backup that exposes two backup types, database and log, labelled
 * from message resources when the class is loaded.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class LotusDominoBackup extends LotusNotesBackup
{

    public static final String dbBackupType;
    private static ApplicationType dbTypes[];

    public LotusDominoBackup()
    {
    }

    /**
     * Returns the shared static array itself, so changes a caller makes to it are seen by every
     * other caller.
     */
    public static ApplicationType[] getTypes()
    {
        return dbTypes;
    }

    static
    {
        dbBackupType = BackupSet.LOTUS_DOMINO_TYPE;
        dbTypes = (new ApplicationType[] {
            new ApplicationType("DATABASE", MessageResources.RESOURCES.getMessage("BTYPE_LOTUS_DOMINO_DB")), new ApplicationType("LOG", MessageResources.RESOURCES.getMessage("BTYPE_LOTUS_DOMINO_LOG"))
        });
    }
}
