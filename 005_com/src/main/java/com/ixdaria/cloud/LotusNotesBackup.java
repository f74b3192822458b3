/*
 * Lotus Notes backup built on the file-list backup. It offers one database type and creates a
 * LotusNotesListener for each instance. listBackupItems returns null.
 */
package com.ixdaria.cloud;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.List;

public class LotusNotesBackup extends FileListBackup
{
    /**
     * Static, so it is shared by every instance; any LotusNotesListener sets it on start, finish
     * or cancel, and nothing shown here resets it.
     */
    protected static boolean listenerFired        = false;

    public static final String     bsetTypeNotes = BackupSet.TYPE_LOTUS_NOTES;

    private TaskListener    listener      = new LotusNotesListener(this);

    private static DatabaseType[] databaseTypes = 
    {
        new DatabaseType("DATABASE", BackupMessages.instance.getMessage("BTYPE_LOTUS_NOTES_DB"))
    };

    public static DatabaseType[] getDatabaseTypes()
    {
        return databaseTypes;
    }

    @Override
    public List listBackupItems(String filePath, String fileType, boolean recursive)
    {

        return null;
    }

}
