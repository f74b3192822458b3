/*
 * A FileTreeNode built only from an explicit icon, label and flags. Its source list is the backup
 * set's selected and deselected paths, or null when there is no set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class SimpleFileTreeNode extends FileTreeNode
{
    public SimpleFileTreeNode(Object aUserObject, BackupSet aSet, javax.swing.Icon aIcon, String aDisplayName,
                              boolean aExpandable, boolean aSelectable, boolean aLazy, boolean aVisible)
    {
        super(aUserObject, aSet, aIcon, aDisplayName, aExpandable, aSelectable, aLazy, aVisible);
    }
}
