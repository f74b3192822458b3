/*
 * Adds mailbox standard-folder selection to the M365 wrapper. A string of per-folder flag
 * characters from the filter is mapped, by position, onto StandardMailFolder values to build a set
 * of folders and a set of their names. A pending set starts empty on each reset and is handed out
 * for callers to fill. copyTo carries all of this into another wrapper of the same type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.cloud.StandardMailFolder;

import java.util.HashSet;
import java.util.Set;

public class MailboxFolderFilterWrapper extends M365FilterWrapper
{
    private String folderBits;
    private Set folders;
    private Set folderNames;

    private Set pending;

    final M365ExcludeFilter$MailboxStandardFolder filter3;

    protected MailboxFolderFilterWrapper(M365ExcludeFilter$MailboxStandardFolder filter)
    {
        super(filter);

        filter3 = filter;
    }

    public void reset()
    {
        super.reset();

        folderBits = null;

        folders = null;
        folderNames = null;

        pending = new HashSet();
    }

    public String getFolderBits()
    {
        if (folderBits == null)
            folderBits = filter3.getSelectedFolderBits();

        return folderBits;
    }

    public Set getFolders()
    {
        loadFolders();

        return folders;
    }

    public Set getFolderNames()
    {
        loadFolders();

        return folderNames;
    }

    /**
     * Synchronized so the two sets are built together by one thread. The loop stops at the shorter
     * of the flag string and the folder list, so a length mismatch never indexes past either. Any
     * character other than '0' selects the folder: flags "101" select the folders at indexes 0 and
     * 2.
     */
    synchronized private void loadFolders()
    {
        // Both sets are rebuilt if either one is null, and reset clears both.
        if (folders != null && folderNames != null)
            return;
        
        folders = new HashSet();
        folderNames = new HashSet();

        char[] bits = getFolderBits().toCharArray();
        StandardMailFolder[] stdFolders = StandardMailFolder.getValues();

        for (int i = 0, n = Math.min(bits.length, stdFolders.length); i < n; i++)
        {
            if (bits[i] != '0')
            {
                StandardMailFolder folder = stdFolders[i];

                folders.add(folder);
                folderNames.add(folder.name());
            }
        }
    }

    public Set getPending()
    {
        return pending;
    }

    /**
     * A null target is ignored. Base M365 state is copied for any wrapper, but folder state is
     * copied only when the target is also a mailbox wrapper, each set as a new copy.
     */
    public void copyTo(M365FilterWrapper target)
    {
        if (target == null)
            return;
        
        super.copyTo(target);
        
        if (target instanceof MailboxFolderFilterWrapper == false)
            return;
        
        MailboxFolderFilterWrapper mffw = (MailboxFolderFilterWrapper) target;

        mffw.folderBits = folderBits;

        mffw.folders = folders != null ? new HashSet(folders) : null;
        mffw.folderNames = folderNames != null ? new HashSet(folderNames) : null;

        mffw.pending = pending != null ? new HashSet(pending) : null;
    }
}
