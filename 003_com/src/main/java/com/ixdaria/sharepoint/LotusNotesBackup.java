/*
 * Notes backup that creates a listener on construction and offers a single database backup type,
 * labelled from message resources when the class is loaded.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.List;

public class LotusNotesBackup extends LotusBackupBase
{

    public static final String logBackupType;
    private DeltaEventListener listener;
    /**
     * changed is static, so every instance and every listener reads and sets one shared flag;
     * class loading starts it at false.
     */
    protected static boolean changed;
    private static ApplicationType notesTypes[];

    public LotusNotesBackup()
    {
        listener = new LotusNotesListener(this);
    }

    public static ApplicationType[] getNotesTypes()
    {
        return notesTypes;
    }

    @Override
    public List listItems(String s, String s1, boolean flag)
    {
        return null;
    }

    static
    {
        logBackupType = BackupSet.LOTUS_NOTES_TYPE;
        changed = false;
        notesTypes = (new ApplicationType[] {
            new ApplicationType("DATABASE", MessageResources.RESOURCES.getMessage("BTYPE_LOTUS_NOTES_DB"))
        });
    }
}
